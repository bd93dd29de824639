/*
 * Stand-in for the common library of the SDK, which no registry serves: only the members that the
 * project calls, doing their work for real.
 */
package com.tds.common.isc;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry of components: a class named Isc{Name}Service serves the name {Name}, and a call runs
 * the public method of that name whose parameters take the arguments.
 */
public class IscServiceManager {
    private static final Map<String, Object> SERVICES = new ConcurrentHashMap<>();

    public static void register(Class<?> serviceClass) throws IscException {
        String name = serviceClass.getSimpleName();
        if (!name.startsWith("Isc") || !name.endsWith("Service")) {
            throw new IscException("not a service: " + name, null);
        }
        try {
            SERVICES.put(name.substring(3, name.length() - 7), serviceClass.getConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IscException("cannot create " + name, e);
        }
    }

    public static ServiceCall service(String name) {
        return new ServiceCall(name);
    }

    public static class ServiceCall {
        private final String service;
        private String method;

        ServiceCall(String service) {
            this.service = service;
        }

        public ServiceCall method(String method) {
            this.method = method;
            return this;
        }

        public Object call(Object... args) throws IscException {
            Object target = SERVICES.get(service);
            if (target == null) {
                throw new IscException("service not registered: " + service, null);
            }
            for (Method candidate : target.getClass().getMethods()) {
                if (candidate.getName().equals(method) && accepts(candidate.getParameterTypes(), args)) {
                    try {
                        return candidate.invoke(target, args);
                    } catch (ReflectiveOperationException e) {
                        throw new IscException(service + "." + method + " failed", e);
                    }
                }
            }
            throw new IscException("no method " + service + "." + method, null);
        }

        private static boolean accepts(Class<?>[] types, Object[] args) {
            if (types.length != args.length) {
                return false;
            }
            for (int i = 0; i < types.length; i++) {
                Class<?> type = types[i] == boolean.class ? Boolean.class : types[i];
                if (args[i] != null && !type.isInstance(args[i])) {
                    return false;
                }
            }
            return true;
        }
    }
}
