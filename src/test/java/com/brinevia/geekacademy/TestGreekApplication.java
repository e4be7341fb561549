/*
 * Puts the app's static singletons back to null before the real application start-up runs, so each
 * test builds its own. Every field is cleared through reflection first, and only then does
 * GreekApplication.onCreate run. Whatever start-up creates therefore belongs to this test's
 * context and server host, not the previous test's.
 */
package com.brinevia.geekacademy;

import com.brinevia.geekacademy.component.cache.ImageCacheManager;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.model.core.Host;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.polyv.download.SocketHttpClient;

import java.lang.reflect.Field;

import de.greenrobot.event.EventBus;

/**
 * The application of every test (robolectric.properties): each test is a new process, so the
 * singletons that a process makes once (the event bus with the screens registered on it, the model facade
 * and host setting with their context and config, the storage cache, the Polyv database) are made anew at start-up instead of kept from the test before.
 */
public class TestGreekApplication extends GreekApplication {
    @Override
    public void onCreate() {
        try {
            // The clearing has to come before super.onCreate, because start-up is what fills these
            // fields again.
            reset(EventBus.class, "defaultInstance");
            reset(EventBusHolder.class, "instance");
            reset(ModelFacade.class, "instance");
            reset(ModelFacade.class, "urlData");
            reset(Host.class, "instance");
            reset(ImageCacheManager.class, "instance");
            reset(SocketHttpClient.class, "instance");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    private static void reset(Class<?> singleton, String name) throws ReflectiveOperationException {
        // getDeclaredField finds only fields declared on that class itself, so each name must
        // belong to the class it is listed with.
        Field instance = singleton.getDeclaredField(name);
        // setAccessible lets private fields be written.
        instance.setAccessible(true);
        // The null target means the field must be static.
        instance.set(null, null);
    }
}
