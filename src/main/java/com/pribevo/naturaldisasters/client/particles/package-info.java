/**
 * Makes every type in this package non-null unless annotated otherwise.
 */
@NullMarked
package com.pribevo.naturaldisasters.client.particles;

import org.jspecify.annotations.NullMarked;
