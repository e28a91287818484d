/*
 * Empty open Fragment subclass that other fragments can extend.
 */
package com.bellarix.exam.core.ui

import androidx.fragment.app.Fragment

open class BaseFragment : Fragment()
