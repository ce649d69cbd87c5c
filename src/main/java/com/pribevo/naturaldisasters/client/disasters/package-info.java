/**
 * Every type in this package is non-null by default under JSpecify.
 */
@NullMarked
package com.pribevo.naturaldisasters.client.disasters;

import org.jspecify.annotations.NullMarked;
