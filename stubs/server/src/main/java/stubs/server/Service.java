// Stand-in server: the services it stands in for, each registering its own routes.
package stubs.server;

import java.util.List;

public interface Service {
    /** Every service the stand-in server runs; a new one is added here. */
    List<Service> ALL = List.of(new SdkService(), new BackendService());

    void register(StandInServer server);
}
