// Stand-in for ConvenientBanner 2.0.x's com.bigkoo.convenientbanner.holder.CBViewHolderCreator (not served by any registry).
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
