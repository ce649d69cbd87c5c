/**
 * Types in this package are treated as non-null unless marked nullable.
 */
@NullMarked
package com.pribevo.naturaldisasters.client;

import org.jspecify.annotations.NullMarked;
