package com.zalteria.ctrllervis;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

/**
 * Lets a number field take digits only, or digits, '-' and '.' when signed decimals are allowed.
 */
public class NumericFilter implements TextField.TextFieldFilter {
    private final boolean decimal;

    /**
     * The default allows '-' and '.', so a bare filter takes signed decimals.
     */
    public NumericFilter() {
        this(true);
    }

    /**
     * Passing false limits the field to digits only, with no sign or decimal point.
     */
    public NumericFilter(boolean decimal) {
        this.decimal = decimal;
    }

    @Override
    public boolean acceptChar(TextField textField, char c) {
        // Each character is checked alone, so a sign or point may be typed more than once or
        // anywhere.
        return Character.isDigit(c) || (decimal && (c == '-' || c == '.'));
    }
}
