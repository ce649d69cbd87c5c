@NullMarked
package com.pribevo.naturaldisasters.entities;

import org.jspecify.annotations.NullMarked;
