/*
 * Builds the mod's translatable text components from a type and a path under the mod's namespace,
 * and reports which of their keys lack translations. Plain constants are fixed components.
 * ParameterisedComponent instances hold a key plus default arguments, and their null slots are
 * filled, in order, by the arguments given to apply. getMissingTranslations finds its keys by
 * reflecting over this class's own static fields, so a text constant is checked only if it is
 * declared here as a static Component or ParameterisedComponent.
 */
package com.pribevo.naturaldisasters;

import java.lang.reflect.Modifier;
import java.util.TreeSet;
import java.util.function.Function;
import java.util.function.UnaryOperator;

import net.minecraft.core.Holder;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.Util;

import org.jspecify.annotations.Nullable;

public class Strings {
    /**
     * The (Object) cast picks the overload without a modifier and passes one null default, giving
     * one open slot instead of a null varargs array.
     */
    public static final ParameterisedComponent TRIGGER_ITEM_NAME = createParameterised("item", "natural_disaster_trigger", (Object)null);
    public static final Component STOPPER_ITEM_NAME = create("item", "natural_disaster_stopper");

    public static final Component SETTINGS_SCREEN_TITLE = create("screen", "settings");
    /**
     * Two null defaults, so both slots come from apply's arguments in order.
     */
    public static final ParameterisedComponent GAME_RULE_MIN_MAX_ERROR = createParameterised("gui", "game_rule_min_max_error", new Object[]{null, null});

    private static MutableComponent create(String type, String path, Object... args) {
        var key = Util.makeDescriptionId(type, NaturalDisasters.id(path));
        return Component.translatable(key, args);
    }

    private static ParameterisedComponent createParameterised(String type, String path, UnaryOperator<MutableComponent> modifier, @Nullable Object... params) {
        var key = Util.makeDescriptionId(type, NaturalDisasters.id(path));
        // Copies the defaults, then puts each given argument into the next null slot from the
        // left. For example, defaults [null, "b", null] with arguments ("a", "c") give ["a", "b",
        // "c"]. The result has as many slots as the longer of the defaults and the arguments.
        Function<@Nullable Object[], @Nullable Object[]> argsFiller = (args) -> {
            @Nullable Object[] filledArgs = new Object[Math.max(params.length, args.length)];
            System.arraycopy(params, 0, filledArgs, 0, params.length);
            int j = 0;
            for (Object arg : args) {
                while (filledArgs[j] != null) {
                    j++;
                }
                filledArgs[j] = arg;
            }
            return filledArgs;
        };
        return new ParameterisedComponent(key, argsFiller, modifier);
    }

    private static ParameterisedComponent createParameterised(String type, String path, @Nullable Object... params) {
        var key = Util.makeDescriptionId(type, NaturalDisasters.id(path));
        // Fills the arguments the same way as the overload above, but the result keeps the
        // identity modifier.
        Function<@Nullable Object[], @Nullable Object[]> argsFiller = (args) -> {
            @Nullable Object[] filledArgs = new Object[Math.max(params.length, args.length)];
            System.arraycopy(params, 0, filledArgs, 0, params.length);
            int j = 0;
            for (Object arg : args) {
                while (filledArgs[j] != null) {
                    j++;
                }
                filledArgs[j] = arg;
            }
            return filledArgs;
        };
        return new ParameterisedComponent(key, argsFiller);
    }

    /**
     * Reads the translation key back from a translatable component; any other content is rejected
     * with IllegalArgumentException.
     */
    public static String key(Component component) {
        var contents = component.getContents();
        if (contents instanceof TranslatableContents translatable) {
            return translatable.getKey();
        } else {
            throw new IllegalArgumentException("Can only get key for a translatable component.");
        }
    }

    public static String key(ParameterisedComponent component) {
        return component.key;
    }

    public static Iterable<String> getMissingTranslations() {
        var language = Language.getInstance();
        // The TreeSet returns the keys sorted and without duplicates.
        var missingStrings = new TreeSet<String>();
        // getDeclaredFields also returns private static fields, and reading them works because the
        // access comes from this same class.
        for (var field : Strings.class.getDeclaredFields()) {
            if ((field.getModifiers() & Modifier.STATIC) != 0) {
                try {
                    var value = field.get(null);
                    if (value instanceof Component component && component.getContents() instanceof TranslatableContents translatableContents) {
                        // A component with a fallback text counts as covered even when no
                        // translation exists.
                        if (!language.has(translatableContents.getKey()) && translatableContents.getFallback() == null) {
                            missingStrings.add(translatableContents.getKey());
                        }
                    } else if (value instanceof ParameterisedComponent paramed) {
                        var key = Strings.key(paramed);
                        if (!language.has(key)) {
                            missingStrings.add(key);
                        }
                    }
                } catch (IllegalAccessException e) {
                    throw new AssertionError("Cannot access own field", e);
                }
            }
        }
        return missingStrings;
    }

    /**
     * Builds the disaster's name key from its registry identifier; a holder without a key falls
     * back to a placeholder identifier in the default namespace.
     */
    public static Component disaster(Holder<NaturalDisasterType<?>> disaster) {
        return Component.translatable(
                Util.makeDescriptionId("natural_disaster", disaster.unwrapKey().map(ResourceKey::identifier)
                .orElse(Identifier.withDefaultNamespace("unregistered_sadface"))));
    }

    /**
     * Text template whose apply merges the defaults with the given arguments and passes the
     * translatable result through the modifier; the two-argument constructor uses identity.
     */
    public static final class ParameterisedComponent {
        private final String key;
        private final Function<@Nullable Object[], @Nullable Object[]> argsFiller;
        private final UnaryOperator<MutableComponent> modifier;

        public ParameterisedComponent(String key, Function<@Nullable Object[], @Nullable Object[]> argsFiller) {
            this(key, argsFiller, UnaryOperator.identity());
        }

        public ParameterisedComponent(String key, Function<@Nullable Object[], @Nullable Object[]> argsFiller, UnaryOperator<MutableComponent> modifier) {
            this.key = key;
            this.argsFiller = argsFiller;
            this.modifier = modifier;
        }

        public MutableComponent apply(Object... args) {
            return this.modifier.apply(Component.translatable(this.key, this.argsFiller.apply(args)));
        }
    }
}
