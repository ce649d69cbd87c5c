/**
 * Makes types in the mixin package non-null by default under JSpecify.
 */
@NullMarked
package com.pribevo.naturaldisasters.mixin;

import org.jspecify.annotations.NullMarked;
