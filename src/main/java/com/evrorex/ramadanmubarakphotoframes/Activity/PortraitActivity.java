package com.evrorex.ramadanmubarakphotoframes.Activity;

/**
 * The editor for portrait frames: shows the chosen frame as LandscapeActivity does.
 */
public class PortraitActivity extends LandscapeActivity {
}
