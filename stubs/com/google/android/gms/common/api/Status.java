// Stand-in for Play services' Status (com.google.android.gms.common.api), type only.
package com.google.android.gms.common.api;

/**
 * Carries no status code or message, unlike Play services' Status.
 */
public final class Status {
}
