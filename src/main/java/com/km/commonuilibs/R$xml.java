package com.km.commonuilibs;

/**
 * XML resource id, referenced by id rather than parsed from here.
 */
public final class R$xml {
    public static final int data_extraction_rules = 2132082690;
}
