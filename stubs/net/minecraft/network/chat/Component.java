// Stand-in for Minecraft's chat text; toString shows click commands.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

import java.util.ArrayList;
import java.util.List;

public class Component {
    private final String text;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    private Component(final String text) {
        this.text = text;
    }

    public static Component literal(final String text) {
        return new Component(text);
    }

    public Component copy() {
        Component copy = literal(text).withStyle(style);
        copy.siblings.addAll(siblings);
        return copy;
    }

    public Component append(final Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public Component withStyle(final ChatFormatting format) {
        return withStyle(style.withColor(format));
    }

    public Component withStyle(final Style style) {
        this.style = style;
        return this;
    }

    public String getString() {
        StringBuilder builder = new StringBuilder(text);
        siblings.forEach(sibling -> builder.append(sibling.getString()));
        return builder.toString();
    }

    @Override
    public String toString() {
        // The format is this stub's own: the text, then the click command in parentheses, then the
        // siblings, with colour and hover left out. Minecraft's Component does not print this way.
        StringBuilder builder = new StringBuilder(text);
        if (style.clickEvent() != null) {
            builder.append('(').append(style.clickEvent().value()).append(')');
        }
        siblings.forEach(builder::append);
        return builder.toString();
    }
}
