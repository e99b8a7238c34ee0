package com.nordarex.lib_common.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.nordarex.lib_common.R

/**
 * Shows only the static error layout and reads no intent extras.
 */
class ErrorActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_error)
    }
}
