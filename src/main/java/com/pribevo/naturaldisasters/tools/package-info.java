/**
 * Makes types in the tools package non-null by default under JSpecify.
 */
@NullMarked
package com.pribevo.naturaldisasters.tools;

import org.jspecify.annotations.NullMarked;
