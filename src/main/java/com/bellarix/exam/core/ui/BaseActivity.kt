/*
 * Empty open AppCompatActivity subclass that other activities can extend.
 */
package com.bellarix.exam.core.ui

import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity() {

}
