/*
 * Declares the Properties class, an empty type with no members or behaviour.
 */
package com.bellarix.exam.analytics.properties

class Properties
