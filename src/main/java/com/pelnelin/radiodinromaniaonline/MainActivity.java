package com.pelnelin.radiodinromaniaonline;

import app.async.MainActivityController;

/** The launcher activity. */
public class MainActivity extends MainActivityController {
}
