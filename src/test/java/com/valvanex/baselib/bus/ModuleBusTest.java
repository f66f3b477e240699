/*
 * Exercises the ModuleBus singleton, which calls methods annotated with ModuleEvent that match a
 * post's event type and method name. A handler receives a post only when its parameter count also
 * fits the arguments, and unregister stops delivery. Each test unregisters what it registered,
 * because the singleton outlives the test.
 */
package com.valvanex.baselib.bus;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ModuleBusTest {

    /**
     * Handler with one String parameter; it records each value it is given.
     */
    public static class Tabs {
        final List<String> seen = new ArrayList<>();

        @ModuleEvent(eventType = "tabs")
        public void getGridTabs(String value) {
            seen.add(value);
        }
    }

    /**
     * Same event type and method name as Tabs but two parameters, so a one-argument post must pass
     * over it.
     */
    public static class PairTabs {
        final List<String> seen = new ArrayList<>();

        @ModuleEvent(eventType = "tabs")
        public void getGridTabs(String value, String extra) {
            seen.add(value + extra);
        }
    }

    @Test
    public void postSkipsNonMatchingHandlerAndReachesLaterSubscriber() {
        PairTabs pair = new PairTabs();
        Tabs tabs = new Tabs();
        ModuleBus bus = ModuleBus.getInstance();
        bus.register(pair);
        bus.register(tabs);
        // pair is registered first, so the post has to skip its mismatched method and still reach
        // tabs.
        bus.post("tabs", "getGridTabs", "a");
        bus.unregister(tabs);
        bus.unregister(pair);
        assertEquals(List.of("a"), tabs.seen);
        assertEquals(List.of(), pair.seen);
    }

    @Test
    public void postReachesRegisteredHandlerUntilUnregistered() {
        Tabs tabs = new Tabs();
        ModuleBus bus = ModuleBus.getInstance();
        bus.register(tabs);
        bus.post("tabs", "getGridTabs", "a");
        // Two arguments don't fit Tabs' one-parameter method, and "other" matches no handler, so
        // "a" is the only value recorded.
        bus.post("tabs", "getGridTabs", "b", "extra");
        bus.post("other", "getGridTabs", "c");
        bus.unregister(tabs);
        bus.post("tabs", "getGridTabs", "d");
        assertEquals(List.of("a"), tabs.seen);
    }
}
