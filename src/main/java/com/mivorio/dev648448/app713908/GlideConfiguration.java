package com.mivorio.dev648448.app713908;

import com.bumptech.glide.f_2;
import com.bumptech.glide.load.DecodeFormat;

public class GlideConfiguration implements com.bumptech.glide.d.a {

	@Override
	public final void a(f_2 builder) {
        // PREFER_ARGB_8888 decodes at 4 bytes per pixel rather than RGB_565's 2.
        builder.g = DecodeFormat.PREFER_ARGB_8888;
	}

}
