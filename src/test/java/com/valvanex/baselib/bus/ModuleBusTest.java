package com.valvanex.baselib.bus;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ModuleBusTest {

    public static class Tabs {
        final List<String> seen = new ArrayList<>();

        @ModuleEvent(eventType = "tabs")
        public void getGridTabs(String value) {
            seen.add(value);
        }
    }

    @Test
    public void postReachesRegisteredHandlerUntilUnregistered() {
        Tabs tabs = new Tabs();
        ModuleBus bus = ModuleBus.getInstance();
        bus.register(tabs);
        bus.post("tabs", "getGridTabs", "a");
        bus.post("tabs", "getGridTabs", "b", "extra");
        bus.post("other", "getGridTabs", "c");
        bus.unregister(tabs);
        bus.post("tabs", "getGridTabs", "d");
        assertEquals(List.of("a"), tabs.seen);
    }
}
