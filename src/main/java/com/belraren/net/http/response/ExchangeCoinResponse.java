/*
 * Empty response type: Gson fills nothing, so any JSON body maps to a bare instance.
 */
package com.belraren.net.http.response;

public class ExchangeCoinResponse {
}
