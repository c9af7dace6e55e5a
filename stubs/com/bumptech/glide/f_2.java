// Stand-in for Glide's GlideBuilder: the decode format that a Glide module sets on it.
package com.bumptech.glide;

import com.bumptech.glide.load.DecodeFormat;

public class f_2 {
    public DecodeFormat g = DecodeFormat.DEFAULT;
}
