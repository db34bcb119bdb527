package coroutines;

/**
 * The context a Continuation carries. Nothing calls a member of it.
 */
public interface CoroutineContext {
}
