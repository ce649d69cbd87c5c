/**
 * Sets non-null as the default nullness for the client mixin package.
 */
@NullMarked
package com.pribevo.naturaldisasters.client.mixin;

import org.jspecify.annotations.NullMarked;
