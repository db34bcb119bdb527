/*
 * Interface pairing a CoroutineContext with resumeWith, which takes one untyped result.
 */
package coroutines;

public interface Continuation {
   CoroutineContext getContext();

   void resumeWith(Object result);
}
