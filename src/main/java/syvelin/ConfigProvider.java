package syvelin;

import z0.j;

public final class ConfigProvider implements K5.d_2<j> {
    private final SyveLinModule module;

    public ConfigProvider(final SyveLinModule module) {
        this.module = module;
    }

    public static ConfigProvider create(final SyveLinModule module) {
        return new ConfigProvider(module);
    }

    /**
     * Takes no inputs; createFlowBuilder is called again on every get(), with nothing cached here.
     */
    public static j provideConfig(final SyveLinModule instance) {
        return K5.f_2.d(instance.createFlowBuilder());
    }

    @Override
    public final j get() {
        return provideConfig(this.module);
    }
}
