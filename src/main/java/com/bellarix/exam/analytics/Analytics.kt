/*
 * Declares the Analytics class, which has no members, fields or behaviour.
 */
package com.bellarix.exam.analytics

class Analytics
