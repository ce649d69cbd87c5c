/**
 * Every type in this package is non-null unless annotated nullable.
 */
@NullMarked
package com.pribevo.naturaldisasters.particles;

import org.jspecify.annotations.NullMarked;
