// Stand-in for Glide's GlideModule: a module that applies its options to the builder.
package com.bumptech.glide.d;

import com.bumptech.glide.f_2;

public interface a {
    void a(f_2 builder);
}
