/*
 * Empty FragmentActivity subclass; it adds nothing to the support-library FragmentActivity.
 */
package com.brinevia.geekacademy.ui.activity;

import android.support.v4.app.FragmentActivity;

public class BaseFragmentActivity extends FragmentActivity {
}
