/**
 * Applies JSpecify null-marking to the lightning storm mixins, so unannotated types are non-null.
 */
@NullMarked
package com.pribevo.naturaldisasters.client.mixin.lightningstorm;

import org.jspecify.annotations.NullMarked;
