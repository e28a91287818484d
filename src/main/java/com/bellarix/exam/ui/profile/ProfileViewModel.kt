/*
 * An empty class with no constructor parameters, members or body.
 */
package com.bellarix.exam.ui.profile

class ProfileViewModel
