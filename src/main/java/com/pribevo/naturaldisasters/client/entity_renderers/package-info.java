/**
 * Makes every type in this renderer package non-null unless annotated otherwise.
 */
@NullMarked
package com.pribevo.naturaldisasters.client.entity_renderers;

import org.jspecify.annotations.NullMarked;
