package com.fenvaro.weather.ui.activity;

/**
 * Entry for widget, shortcut and notification intents: the launcher's splash (with its app-open
 * "back ad"), then the next screen with this intent's extras, where MainPresenter routes them to
 * the city, the hourly or daily detail, the city manager, the alerts or the radar.
 */
public class IntentStationActivity extends LaunchActivity {
}
