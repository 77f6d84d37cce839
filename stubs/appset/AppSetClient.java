package appset;

import apiclient.BaseClient;

/**
 * Stand-in (stubs/) for Google Play services, which is not served here: the client bound to the app
 * set service.
 */
public class AppSetClient extends BaseClient {
}
