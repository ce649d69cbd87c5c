@NullMarked
package com.pribevo.naturaldisasters;

import org.jspecify.annotations.NullMarked;
