package com.lanvezo.ott.provider;

import android.content.Context;

import com.lanvezo.ott.provider.resolver.ResolverAppmain;
import com.lanvezo.ott.provider.resolver.ResolverApptags;
import com.lanvezo.ott.provider.resolver.ResolverSystemAppmain;

/**
 * creates the resolvers for the ott tables
 */
public class OttResolver {
    /**
     * Each call builds a new resolver; no instance is cached or shared.
     */
    public static ResolverAppmain newResolverAppmain(Context context) {
        ResolverAppmain rs = new ResolverAppmain(context);
        return rs;
    }

    public static ResolverSystemAppmain newResolverSystemAppmain(Context context) {
        ResolverSystemAppmain rs = new ResolverSystemAppmain(context);
        return rs;
    }

    public static ResolverApptags newResolverApptags(Context context) {
        ResolverApptags rs = new ResolverApptags(context);
        return rs;
    }
}
