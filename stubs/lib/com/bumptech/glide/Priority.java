// Stand-in for Glide's Priority (not served here): a small working replacement, only the members this app calls.
package com.bumptech.glide;

public enum Priority { IMMEDIATE, HIGH, NORMAL, LOW }
