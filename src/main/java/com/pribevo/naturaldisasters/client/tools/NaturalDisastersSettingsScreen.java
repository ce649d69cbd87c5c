/*
 * Builds a tabbed screen where the client edits game rules grouped by category and sends the
 * changed ones to the server. The constructor keeps a baseline snapshot of the rule values and a
 * working `GameRules` that every widget writes to. It keeps only the categories listed in
 * `CategoryInfo`, sorted by their position there. `init` makes one tab per category, each holding
 * a scrolling `RuleList` of toggle or slider rows. Each edit goes through `update`, which reruns
 * the min/max checks and turns the Done button on or off. `save` compares the working copy with
 * the baseline and sends at most one packet, while `onClose` asks for confirmation before
 * discarding pending edits.
 */
package com.pribevo.naturaldisasters.client.tools;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.datafixers.util.Pair;
import com.pribevo.naturaldisasters.NaturalDisasters;
import com.pribevo.naturaldisasters.Strings;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.UnaryOperator;

import net.fabricmc.fabric.impl.gamerule.RuleTypeExtensions;
import net.fabricmc.fabric.impl.gamerule.rpc.FabricGameRuleType;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.components.tabs.GridLayoutTab;
import net.minecraft.client.gui.components.tabs.MenuTabBar;
import net.minecraft.client.gui.components.tabs.TabManager;
import net.minecraft.client.gui.layouts.HeaderAndFooterLayout;
import net.minecraft.client.gui.layouts.LinearLayout;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentUtils;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.TextColor;
import net.minecraft.network.protocol.game.ServerboundSetGameRulePacket;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.gamerules.GameRule;
import net.minecraft.world.level.gamerules.GameRuleCategory;
import net.minecraft.world.level.gamerules.GameRuleMap;
import net.minecraft.world.level.gamerules.GameRuleType;
import net.minecraft.world.level.gamerules.GameRules;

import org.jspecify.annotations.NullMarked;
import org.jspecify.annotations.Nullable;

@NullMarked
public class NaturalDisastersSettingsScreen extends Screen {

    /**
     * Each checker maps the current rules to the rules it finds invalid, paired with a message, or
     * to an empty map when all is well. `update` merges every checker's result into `errors`, and
     * any entry blocks saving.
     */
    private static final List<Function<GameRules, Map<GameRule<?>, Component>>> ERROR_CHECKERS = List.of(
        minMax(NaturalDisasters.EARTHQUAKE_MIN_HOLE_COUNT, NaturalDisasters.EARTHQUAKE_MAX_HOLE_COUNT),

        minMax(NaturalDisasters.NUKE_MIN_STRENGTH, NaturalDisasters.NUKE_MAX_STRENGTH),
        minMax(NaturalDisasters.NUKE_MIN_DISTANCE, NaturalDisasters.NUKE_MAX_DISTANCE),

        minMax(NaturalDisasters.SINKHOLE_MIN_STRENGTH, NaturalDisasters.SINKHOLE_MAX_STRENGTH),
        minMax(NaturalDisasters.SINKHOLE_MIN_DISTANCE, NaturalDisasters.SINKHOLE_MAX_DISTANCE),

        minMax(NaturalDisasters.TSUNAMI_MIN_WIDTH, NaturalDisasters.TSUNAMI_MAX_WIDTH),
        minMax(NaturalDisasters.TSUNAMI_MIN_HEIGHT, NaturalDisasters.TSUNAMI_MAX_HEIGHT),
        minMax(NaturalDisasters.TSUNAMI_MIN_LENGTH, NaturalDisasters.TSUNAMI_MAX_LENGTH)
    );
    /**
     * Flags the min rule when its value is larger than the max rule's. For example, min 5 and max
     * 3 give a positive `compareTo` and an error keyed on min. Equal values pass.
     */
    private static <T extends Comparable<T>> Function<GameRules, Map<GameRule<?>, Component>> minMax(GameRule<T> min, GameRule<T> max) {
        return gr -> {
            if (gr.get(min).compareTo(gr.get(max)) > 0)
                return Map.of(min, Strings.GAME_RULE_MIN_MAX_ERROR.apply(Component.translatable(min.getDescriptionId()).withStyle(ChatFormatting.YELLOW), Component.translatable(max.getDescriptionId()).withStyle(ChatFormatting.YELLOW)));
            return Map.of();
        };
    }
    /**
     * Starts empty, so the checks first run after an edit rather than against the values the
     * screen opens with.
     */
    private Map<GameRule<?>, Component> errors = Map.of();

	private final ClientPacketListener connection;
	/**
	 * Baseline for `hasPendingChanges` and `save`. Only rules in this map's key set are ever
	 * compared or sent.
	 */
	private final GameRuleMap originalGameRules;
	/**
	 * Working copy that the toggles and sliders write to through `update`.
	 */
	private final GameRules gameRules;
	/**
	 * Built once in the constructor, and its order is the tab order.
	 */
	private final List<Category> categories;
	private final HeaderAndFooterLayout layout = new HeaderAndFooterLayout(this);
	/**
	 * Lets the selected tab's widgets be added to and removed from the screen as tabs switch.
	 */
	private final TabManager tabManager = new TabManager(widget -> addRenderableWidget(widget), widget -> removeWidget(widget));
	private @Nullable MenuTabBar tabNavigationBar;
	/**
	 * Stays null until `init` builds it, which is why `updateSaveButton` checks for null.
	 */
	protected @Nullable Button saveButton;

	public NaturalDisastersSettingsScreen(final ClientPacketListener connection, final GameRuleMap gameRules) {
		super(Strings.SETTINGS_SCREEN_TITLE);
		this.connection = connection;
		this.originalGameRules = GameRuleMap.copyOf(gameRules);
		this.gameRules = new GameRules(this.connection.enabledFeatures(), gameRules);
		// Collects the categories of the registered rules present in the map, drops duplicates and
		// categories without a `CategoryInfo`, and orders them by their index in
		// `makeCategoryInfos`. Because of this filter, `getOrdering`'s fallback is never reached
		// here.
		this.categories = BuiltInRegistries.GAME_RULE.stream()
			.filter(gameRules::has)
			.map(GameRule::category)
			.distinct()
            .filter(CategoryInfo.CATEGORY_INFOS::containsKey)
            .sorted(Comparator.comparing(CategoryInfo::getOrdering))
			.map(grc -> Category.create(grc, gameRules))
			.toList();
	}

	@Override
	protected void init() {
		final LinearLayout header = this.layout.addToHeader(LinearLayout.vertical().spacing(4));
		header.defaultCellSetting().alignHorizontallyCenter();
		final MenuTabBar.Builder tabBuilder = MenuTabBar.builder(this.tabManager, this.width);

		for (final Category category : this.categories) {
			tabBuilder.addTab(new CategoryTab(category));
		}

		// One tab per category, in the order of `categories`.
		this.tabNavigationBar = tabBuilder.build();
		this.setFocused(this.tabNavigationBar);
		this.addRenderableWidget(this.tabNavigationBar);
		// Opens on the first category's tab.
		this.tabNavigationBar.selectTab(0, false);

		final LinearLayout footer = this.layout.addToFooter(LinearLayout.horizontal().spacing(8));
		this.saveButton = footer.addChild(Button.builder(CommonComponents.GUI_DONE, button -> this.save()).build());
		footer.addChild(Button.builder(CommonComponents.GUI_CANCEL, button -> this.onClose()).build());
		// Registers the footer buttons as screen widgets so they render and take input.
		this.layout.visitWidgets(widget -> this.addRenderableWidget(widget));
        // Applies any errors already recorded to the newly built Done button.
        this.updateSaveButton();
		this.repositionElements();
	}

	@Override
	protected void repositionElements() {
		if (this.tabNavigationBar != null) {
			this.tabNavigationBar.arrangeElements(this.width);
			final int tabAreaTop = this.tabNavigationBar.getRectangle().bottom();
			// The tab area runs from the bottom of the tab bar to the top of the footer. For
			// example, a screen height of 240, a footer of 33 and a tab bar ending at 24 give an
			// area 183 tall.
			final ScreenRectangle tabArea = new ScreenRectangle(0, tabAreaTop, this.width, this.height - this.layout.getFooterHeight() - tabAreaTop);
			// Stretches every tab's children to the area's height so the rule lists fill it.
			this.tabNavigationBar.getTabs().forEach(tab -> tab.visitChildren(child -> child.setHeight(tabArea.height())));
			this.tabManager.setTabArea(tabArea);
			// Makes the header as tall as the tab bar, so `RuleList`, which uses the header height
			// as its top, begins just below the bar.
			this.layout.setHeaderHeight(tabAreaTop);
			this.layout.arrangeElements();
		}
	}

	@Override
	public void onClose() {
		// Closing with unsaved edits shows a confirm dialog instead of closing at once.
		if (this.hasPendingChanges()) {
			this.minecraft.gui
				.setScreen(
					new ConfirmScreen(
						confirmed -> {
							if (confirmed) {
								super.onClose();
							} else {
								// Reopens this same instance, so the working copy and its edits
								// survive the dialog.
								this.minecraft.gui.setScreen(this);
							}
						},
						Component.translatable("editGamerule.inGame.discardChanges.title"),
						Component.translatable("editGamerule.inGame.discardChanges.message")
					)
				);
		} else {
			super.onClose();
		}
	}

	private boolean hasPendingChanges() {
		// A rule counts as changed when its working value differs from the baseline.
		return this.originalGameRules.keySet().stream().anyMatch(this::hasGameRuleChanged);
	}

	private void save() {
		final List<ServerboundSetGameRulePacket.Entry> changedEntries = new ArrayList<>();
		this.originalGameRules.keySet().forEach(rule -> this.collectChangedGameRule(rule, changedEntries));
		// Sends nothing when no rule changed, but the screen closes either way.
		if (!changedEntries.isEmpty()) {
			this.connection.send(new ServerboundSetGameRulePacket(changedEntries));
		}

		super.onClose();
	}

	private <T> boolean hasGameRuleChanged(final GameRule<T> rule) {
		final T currentValue = this.gameRules.get(rule);
		// `Objects.equals` lets null values compare without throwing.
		return !Objects.equals(currentValue, this.originalGameRules.get(rule));
	}

	private <T> void collectChangedGameRule(final GameRule<T> rule, final List<ServerboundSetGameRulePacket.Entry> entries) {
		final T currentValue = this.gameRules.get(rule);
		if (!Objects.equals(currentValue, this.originalGameRules.get(rule))) {
			// A rule with no registry key is skipped. Otherwise the entry carries the key and the
			// value serialized to a string.
			BuiltInRegistries.GAME_RULE
				.getResourceKey(rule)
				.ifPresent(key -> entries.add(new ServerboundSetGameRulePacket.Entry(key, rule.serialize(currentValue))));
		}
	}

	private <T> void update(final GameRule<T> gameRule, final T newValue) {
		// Rebuilds `errors` from scratch after every write, so fixing one min/max pair clears its
		// message while other errors remain.
		this.gameRules.set(gameRule, newValue, null);
        final HashMap<GameRule<?>, Component> map = new HashMap<>();
        for (Function<GameRules, Map<GameRule<?>, Component>> checker : ERROR_CHECKERS) {
            map.putAll(checker.apply(this.gameRules));
        }
        this.errors = map;

        this.updateSaveButton();
	}

    private void updateSaveButton() {
        if (this.saveButton == null) return;

        if (this.errors.isEmpty()) {
            this.saveButton.active = true;
            this.saveButton.setTooltip(null);
        } else {
            // Joins all messages with newlines. The first message is appended without a leading
            // newline because the accumulator is still blank. The order follows `HashMap`
            // iteration, not the checker list.
            final var error = this.errors.values().stream().reduce(Component.empty(), (mc, c) -> (mc.getString().isBlank() ? mc : mc.append("\n")).append(c), (mc, c) -> mc.append("\n").append(c));
            this.saveButton.setTooltip(Tooltip.create(error.withColor(TextColor.RED)));
            // Done stays disabled while any error exists, and the tooltip lists why.
            this.saveButton.active = false;
        }
    }

	/**
	 * Holds one tab's data: the category, its icon, its rules in registry order, and the tab
	 * title.
	 */
	private static final class Category {
		private final GameRuleCategory gameRuleCategory;
		private final ItemStack icon;
		private final List<GameRule<?>> rules;
		private final Component title;

		private Category(final GameRuleCategory gameRuleCategory, final ItemStack icon, final List<GameRule<?>> rules) {
			this.gameRuleCategory = gameRuleCategory;
			this.icon = icon;
			this.rules = rules;
			// Uses the concise translation key when it resolves to text, and otherwise falls back
			// to the category's own label.
			this.title = Optional.of(Component.translatable(gameRuleCategory.id().toLanguageKey("gamerule.category", "concise")))
				.filter(ComponentUtils::isTranslationResolvable)
				.orElseGet(gameRuleCategory::label);
		}

		/**
		 * Takes the icon from `CategoryInfo` and uses a poppy when the category has none. Every
		 * caller in the constructor passes a listed category.
		 */
		private static Category create(final GameRuleCategory gameRuleCategory, final GameRuleMap gameRules) {
            final CategoryInfo info = CategoryInfo.CATEGORY_INFOS.get(gameRuleCategory);
            final ItemStack icon;
            if (info != null) {
                icon = info.icon().create();
            } else {
                icon = Items.POPPY.getDefaultInstance();
            }
			// Keeps only the registered rules that are present in the map and belong to this
			// category.
			final List<GameRule<?>> relevantRules = BuiltInRegistries.GAME_RULE.stream()
				.filter(gameRules::has)
                .filter(gr -> gr.category() == gameRuleCategory)
				.toList();

			return new Category(gameRuleCategory, icon, relevantRules);
		}
	}

    /**
     * Static display data for the categories this screen shows, where `ordering` is the tab
     * position.
     */
    private record CategoryInfo(GameRuleCategory category, ItemStackTemplate icon, int ordering) {
        private static final Map<GameRuleCategory, CategoryInfo> CATEGORY_INFOS = makeCategoryInfos(
                Pair.of(NaturalDisasters.MVALUE_BALANCE_CATEGORY, Items.ANVIL),
                Pair.of(NaturalDisasters.MVALUE_SPAWNING_OVERWORLD_CATEGORY, Items.GRASS_BLOCK),
                Pair.of(NaturalDisasters.MVALUE_SPAWNING_NETHER_CATEGORY, Items.NETHERRACK),
                Pair.of(NaturalDisasters.MVALUE_SPAWNING_END_CATEGORY, Items.END_STONE));

        /**
         * Unknown categories get `Integer.MAX_VALUE` so they would sort after all listed ones.
         */
        public static int getOrdering(GameRuleCategory category) {
            var info = CATEGORY_INFOS.get(category);
            if (info == null) return Integer.MAX_VALUE;
            return info.ordering;
        }

        @SafeVarargs
        private static Map<GameRuleCategory, CategoryInfo> makeCategoryInfos(Pair<GameRuleCategory, Item>... pairs) {
            var map = new HashMap<GameRuleCategory, CategoryInfo>();
            for (int i = 0; i < pairs.length; i++) {
                var pair = pairs[i];
                map.put(pair.getFirst(), new CategoryInfo(pair.getFirst(), new ItemStackTemplate(pair.getSecond()), i));
            }
            return Collections.unmodifiableMap(map);
        }
    }

	/**
	 * Base row that holds a wrapped label, the widgets listed in `children` for input and
	 * narration, and an optional tooltip that `RuleList` shows on hover.
	 */
	private abstract class GameRuleEntry extends ContainerObjectSelectionList.Entry<GameRuleEntry> {
		private final List<FormattedCharSequence> label;
		protected final List<AbstractWidget> children = Lists.newArrayList();
		private final @Nullable List<FormattedCharSequence> tooltip;

		public GameRuleEntry(final @Nullable List<FormattedCharSequence> tooltip, final Component label) {
			this.tooltip = tooltip;
			// Wraps at 160 pixels, leaving room for the 100-wide widget inside the 300-wide row.
			this.label = NaturalDisastersSettingsScreen.this.minecraft.font.split(label, 160);
		}

		public List<? extends GuiEventListener> children() {
			return this.children;
		}

		public List<? extends NarratableEntry> narratables() {
			return this.children;
		}

		protected void extractLabel(final GuiGraphicsExtractor graphics, final int rowTop, final int rowLeft) {
			if (this.label.size() == 1) {
				graphics.text(NaturalDisastersSettingsScreen.this.minecraft.font, this.label.get(0), rowLeft, rowTop + 5, -1);
			} else if (this.label.size() >= 2) {
				graphics.text(NaturalDisastersSettingsScreen.this.minecraft.font, this.label.get(0), rowLeft, rowTop, -1);
				graphics.text(NaturalDisastersSettingsScreen.this.minecraft.font, this.label.get(1), rowLeft, rowTop + 10, -1);
			}
		}
	}

	public class BooleanRuleEntry extends GameRuleEntry {
		private final CycleButton<Boolean> checkbox;

		public BooleanRuleEntry(final Component name, final List<FormattedCharSequence> tooltip, final String narration, final GameRule<Boolean> gameRule) {
			super(tooltip, name);
			// Starts from the working copy's value, and each click writes the new value through
			// `update`.
			this.checkbox = CycleButton.onOffBuilder(Objects.requireNonNull(NaturalDisastersSettingsScreen.this.gameRules.get(gameRule)))
				.displayOnlyValue()
				.withCustomNarration(button -> button.createDefaultNarrationMessage().append("\n").append(narration))
				.create(10, 5, 100, 20, name, (button, newValue) -> NaturalDisastersSettingsScreen.this.update(gameRule, newValue));
			this.children.add(this.checkbox);
		}

		public void extractContent(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY, final boolean hovered, final float partialTick) {
			this.extractLabel(graphics, this.getContentY(), this.getContentX());
			// Aligns the 100-wide button to the row's right edge, with 1 pixel of margin.
			this.checkbox.setX(this.getContentRight() - 101);
			this.checkbox.setY(this.getContentY());
			this.checkbox.extractRenderState(graphics, mouseX, mouseY, partialTick);
		}
	}

	/**
	 * `transformInput` converts a stored value into the unit the slider shows. `transformOutput`
	 * converts a slider value back for storage. `caster` turns the slider's double into the rule's
	 * number type for display.
	 */
	public class SliderRuleEntry<T extends Number> extends GameRuleEntry {
	    private final Slider input;

	    public SliderRuleEntry(final Component label, final List<FormattedCharSequence> tooltip, final String narration, final GameRule<T> gameRule, Function<Number, T> transformOutput, UnaryOperator<Number> transformInput, Function<Number, T> caster) {
	        super(tooltip, label);
	        final Number value = Objects.requireNonNull(NaturalDisastersSettingsScreen.this.gameRules.get(gameRule));
	        final ArgumentType<T> argType = gameRule.argument();
	        final Number min, max;
	        // Takes the slider bounds from the rule's Brigadier argument limits.
	        if (argType instanceof IntegerArgumentType integerArgumentType) {
	            min = integerArgumentType.getMinimum();
	            max = integerArgumentType.getMaximum();
	        } else if (argType instanceof DoubleArgumentType doubleArgumentType) {
                min = doubleArgumentType.getMinimum();
                max = doubleArgumentType.getMaximum();
            } else {
	            throw new IllegalArgumentException("SliderRuleEntry given a gamerule which had %s as its argument type (expected IntegerArgumentType or DoubleArgumentType)".formatted(argType.getClass().getName()));
            }
	        // Converts the bounds and the current value into display units, so the slider works in
	        // seconds for duration rules. For example, a stored value of 200 ticks shows as 10.
	        this.input = new Slider(10, 5, 100, 20, label.copy().append("\n").append(narration).append("\n"), transformInput.apply(min), transformInput.apply(max), transformInput.apply(value), caster);
	        // Converts each slider move back to stored units. For example, 10.7 seconds becomes
	        // (int)214.0, which is 214 ticks.
	        this.input.setResponder(v -> NaturalDisastersSettingsScreen.this.update(gameRule, transformOutput.apply(v)));
	        this.children.add(this.input);
	    }

	    @Override
	    public void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float partialTick) {
	        this.extractLabel(graphics, this.getContentY(), this.getContentX());
	        this.input.setX(this.getContentRight() - 101);
	        this.input.setY(this.getContentY());
	        this.input.extractRenderState(graphics, mouseX, mouseY, partialTick);
	    }

	    /**
	     * `value` in the parent class holds a fraction from 0 to 1, and `getValue` maps it onto
	     * the range from min to max.
	     */
	    private class Slider extends AbstractSliderButton {
            /**
             * Shows at most two decimals and no trailing zeros.
             */
            private static final NumberFormat FORMAT = new DecimalFormat("0.##");

	        private final Number min, max;
	        private final Component narration;
	        private final Function<Number, T> caster;

	        private Consumer<Double> responder;

	        private Slider(int x, int y, int width, int height, Component message, Number min, Number max, Number initialValue, Function<Number, T> caster) {
	            // Converts the start value into the fraction the parent class expects. For
	            // example, min 0, max 50 and value 10 give 0.2.
	            super(x, y, width, height, message, mapToFraction(min.doubleValue(), max.doubleValue(), initialValue.doubleValue()));
	            this.min = min;
	            this.max = max;
	            // Keeps the label text for narration, because `updateMessage` replaces the visible
	            // message with the number.
	            this.narration = message;
	            this.caster = caster;
	            // Runs after the fields are assigned, since `getValueString` needs min, max and
	            // caster.
	            this.updateMessage();
	        }

            private static double mapToFraction(final double min, final double max, final double value) {
                return (value - min) / (max - min);
            }

            /**
             * Reverses `mapToFraction`. For example, 0.2 with a range of 0 to 50 gives 10.
             */
            private static double mapFromFraction(final double min, final double max, final double fraction) {
                return ((fraction * (max - min)) + min);
            }

	        @Override
	        protected void updateMessage() {
	            this.setMessage(Component.literal(getValueString()));
	        }

	        @Override
	        protected MutableComponent createNarrationMessage() {
	            return Component.translatable("gui.narrate.slider", this.narration.copy().append(": " + this.getValueString()));
	        }

            private String getValueString() {
                // For int rules the caster truncates, so 10.7 displays as "10".
                return FORMAT.format(this.caster.apply(this.getValue()));
            }

	        public double getValue() {
	            return mapFromFraction(this.min.doubleValue(), this.max.doubleValue(), this.value);
	        }

	        @Override
	        protected void applyValue() {
	            // `responder` is set by `SliderRuleEntry` right after construction, before any
	            // user input can reach this method.
	            this.responder.accept(this.getValue());
	        }

	        private void setResponder(Consumer<Double> responder) {
	            this.responder = responder;
	        }
	    }
	}

	/**
	 * One scrolling list per category tab, sized from the screen layout's content area and placed
	 * below the header.
	 */
	private class RuleList extends ContainerObjectSelectionList<GameRuleEntry> {
		private static final int ITEM_HEIGHT = 24;

		private RuleList(final Category category) {
			super(
				NaturalDisastersSettingsScreen.this.minecraft,
				NaturalDisastersSettingsScreen.this.width,
				NaturalDisastersSettingsScreen.this.layout.getContentHeight(),
				NaturalDisastersSettingsScreen.this.layout.getHeaderHeight(),
				ITEM_HEIGHT
			);
			this.populateChildren(category);
		}

		private void populateChildren(final Category category) {
			this.clearEntries();
			category.rules.forEach(this::addEntryFor);
		}

		private <T> void addEntryFor(final GameRule<T> gameRule) {
			// The description is looked up first under the key ending in
			// `.natural_disasters_settings` and then under the plain `.description` key. It is
			// empty when neither key resolves.
			final String descriptionKey = gameRule.getDescriptionId() + ".description";
			final Optional<MutableComponent> optionalDescription = Optional.of(Component.translatable(descriptionKey + ".natural_disasters_settings"))
                .filter(ComponentUtils::isTranslationResolvable)
                .or(() -> Optional.of(Component.translatable(descriptionKey))
                        .filter(ComponentUtils::isTranslationResolvable));
			final Component readableName = Component.translatable(gameRule.getDescriptionId()).withStyle(ChatFormatting.YELLOW);
            // The raw rule id, shown as the first tooltip line.
            final Component actualName = Component.literal(gameRule.id()).withStyle(ChatFormatting.YELLOW);
			// Picks the editor by rule type: a toggle for booleans, a slider for Fabric double
			// rules and for int rules, and an exception for anything else. Each cast matches the
			// type check just before it.
			if (gameRule.gameRuleType() == GameRuleType.BOOL) {
                final var tooltipAndNarration = getTooltipAndNarration(gameRule, optionalDescription, actualName, value -> value);
				this.addEntry(new BooleanRuleEntry(readableName, tooltipAndNarration.tooltip(), tooltipAndNarration.narration(), (GameRule<Boolean>)gameRule));
			} else if (((RuleTypeExtensions) gameRule).fabric_getType() == FabricGameRuleType.DOUBLE) {
                final var tooltipAndNarration = getTooltipAndNarration(gameRule, optionalDescription, actualName, value -> value);
                this.addEntry(new SliderRuleEntry<>(readableName, tooltipAndNarration.tooltip(), tooltipAndNarration.narration(), (GameRule<Double>)gameRule, Number::doubleValue, value -> value, Number::doubleValue));
            } else if (gameRule.gameRuleType() == GameRuleType.INT) {
                if (gameRule.id().contains("duration")) {
                    // durations are stored in ticks but edited and shown in seconds
                    final var tooltipAndNarration = getTooltipAndNarration((GameRule<Integer>)gameRule, optionalDescription, actualName, t -> (int)(t.doubleValue()/20.0));
                    // Int rules whose id contains "duration" are edited in seconds and stored in
                    // ticks, at 20 ticks per second.
                    this.addEntry(new SliderRuleEntry<>(readableName, tooltipAndNarration.tooltip(), tooltipAndNarration.narration(), (GameRule<Integer>)gameRule, s -> (int)(s.doubleValue()*20.0), t -> (int)(t.doubleValue()/20.0), Number::intValue));
                } else {
                    final var tooltipAndNarration = getTooltipAndNarration(gameRule, optionalDescription, actualName, value -> value);
                    this.addEntry(new SliderRuleEntry<>(readableName, tooltipAndNarration.tooltip(), tooltipAndNarration.narration(), (GameRule<Integer>)gameRule, Number::intValue, value -> value, Number::intValue));
                }
            } else {
                throw new IllegalStateException("idk how to process game rule " + gameRule);
            }
		}

        /**
         * Builds the tooltip as the id, then the description wrapped at 200 pixels, then the
         * default value. The narration is the description and the default, or only the default
         * when there is no description.
         */
        private <T> TooltipAndNarration getTooltipAndNarration(GameRule<T> gameRule, Optional<MutableComponent> optionalDescription, Component actualName, UnaryOperator<T> transformInput) {
            final var defaultValue = Component.translatable("editGamerule.default", Component.literal(gameRule.serialize(transformInput.apply(gameRule.defaultValue())))).withStyle(ChatFormatting.GRAY);
            final ImmutableList<FormattedCharSequence> list;
            final String narration;
            if (optionalDescription.isPresent()) {
                final ImmutableList.Builder<FormattedCharSequence> result = ImmutableList.builder();
                result.add(actualName.getVisualOrderText());
                NaturalDisastersSettingsScreen.this.font.split(optionalDescription.get(), 200).forEach(result::add);
                list = result.add(defaultValue.getVisualOrderText()).build();
                narration = optionalDescription.get().getString() + "\n" + defaultValue.getString();
            } else {
                list = ImmutableList.of(actualName.getVisualOrderText(), defaultValue.getVisualOrderText());
                narration = defaultValue.getString();
            }
            return new TooltipAndNarration(list, narration);
        }

        private record TooltipAndNarration(List<FormattedCharSequence> tooltip, String narration) {}

		@Override
		public int getRowWidth() {
			// A fixed row width of 300 that the entries' right-aligned widgets and 160-pixel
			// labels fit within.
			return 300;
		}

		@Override
		public void extractWidgetRenderState(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY, final float partialTick) {
			super.extractWidgetRenderState(graphics, mouseX, mouseY, partialTick);
			final GameRuleEntry hovered = this.getHovered();
			// Shows the tooltip of the row under the mouse. Both row types always pass a list, so
			// the null check only guards the base type.
			if (hovered != null && hovered.tooltip != null) {
				graphics.setTooltipForNextFrame(hovered.tooltip, mouseX, mouseY);
			}
		}
	}

	/**
	 * A tab whose grid holds a single `RuleList` for its category, titled with the category's
	 * title.
	 */
	private class CategoryTab extends GridLayoutTab {
		private final Category category;
		private final RuleList list;

		private CategoryTab(final Category category) {
			super(category.title);
			this.category = category;
			this.list = new RuleList(category);
			this.layout.addChild(this.list, 1, 1);
		}

		@Override
		public void doLayout(final ScreenRectangle screenRectangle) {
			// Resizes the list to the current screen size and header before the grid lays it out.
			this.list.updateSizeAndPosition(NaturalDisastersSettingsScreen.this.width, NaturalDisastersSettingsScreen.this.layout.getContentHeight(), NaturalDisastersSettingsScreen.this.layout.getHeaderHeight());
			super.doLayout(screenRectangle);
		}
	}
}
