package com.evrorex.ramadanmubarakphotoframes.Activity;

/**
 * The editor for square frames: shows the chosen frame as LandscapeActivity does.
 */
public class SquareActivity extends LandscapeActivity {
}
