/*
 * Declares the Events class, an empty type with no members or behaviour.
 */
package com.bellarix.exam.analytics.events

class Events
