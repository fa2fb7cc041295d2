/*
 * Static factories that create one resolver per table from the given Context; each call returns a
 * new instance, and no state is kept between calls.
 */
package com.lanvezo.ott.provider;

import android.content.Context;

import com.lanvezo.ott.provider.resolver.ResolverAppmain;
import com.lanvezo.ott.provider.resolver.ResolverApptags;
import com.lanvezo.ott.provider.resolver.ResolverSystemAppmain;

/**
 * creates the resolvers for the ott tables
 */
public class OttResolver {
    public static ResolverAppmain newResolverAppmain(Context context) {
        return new ResolverAppmain(context);
    }

    public static ResolverSystemAppmain newResolverSystemAppmain(Context context) {
        return new ResolverSystemAppmain(context);
    }

    public static ResolverApptags newResolverApptags(Context context) {
        return new ResolverApptags(context);
    }
}
