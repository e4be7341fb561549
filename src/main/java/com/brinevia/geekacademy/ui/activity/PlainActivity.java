package com.brinevia.geekacademy.ui.activity;

import android.app.Activity;

/**
 * 空白Activity，无任何逻辑
 */
public class PlainActivity extends Activity {
}
