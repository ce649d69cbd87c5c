/**
 * Treats every type use in this package as non-null by default.
 */
@NullMarked
package com.pribevo.naturaldisasters.disasters;

import org.jspecify.annotations.NullMarked;
