/**
 * Declares JSpecify non-null defaults for the client extension interfaces here.
 */
@NullMarked
package com.pribevo.naturaldisasters.client.ext;

import org.jspecify.annotations.NullMarked;
