/*
 * Exposes app files through a FileProvider subclass with no overrides.
 */
package com.bellarix.exam

import androidx.core.content.FileProvider

class GenericFileProvider : FileProvider()
