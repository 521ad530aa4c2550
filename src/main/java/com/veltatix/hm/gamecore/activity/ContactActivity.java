/*
 * Empty screen class that takes all its behaviour from ContainerActivity.
 */
package com.veltatix.hm.gamecore.activity;

import app.ui.nav.ContainerActivity;

public class ContactActivity extends ContainerActivity {
}
