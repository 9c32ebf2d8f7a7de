package com.syritra.pandora;

/**
 * Turns a sequence of element widths into a number by counting the sequences that order before it.
 */
public final class CombinatoricsUtil {

  /**
   * Computes the value of a sequence of element widths.
   *
   * @param widths The element widths.
   * @param maxWidth The largest allowed element width.
   * @param noNarrow Whether sequences without a narrow element are excluded.
   * @return The value of the sequence.
   */
  public static int countSequences(int[] widths, int maxWidth, boolean noNarrow) {
    // Starts as the total of all widths and drops by each element's width once that element is
    // passed.
    int remaining = 0;
    for (int width : widths) {
      remaining += width;
    }
    int elementCount = widths.length;
    int index = 0;
    int value = 0;
    int narrowMask = 0;
    // For each element but the last, adds the count of valid sequences that share the earlier
    // widths and use a smaller width here.
    while (true) {
      int lastIndex = elementCount - 1;
      if (index >= lastIndex) {
        return value;
      }
      int bit = 1 << index;
      // A bit stays set only for elements of width 1. With noNarrow, when no earlier or current
      // element is narrow, completions that also lack a narrow element are subtracted.
      narrowMask |= bit;
      int width = 1;
      while (width < widths[index]) {
        int rest = remaining - width;
        int elementsLeft = elementCount - index;
        int slots = elementsLeft - 2;
        int subValue = combinations(rest - 1, slots);
        if (noNarrow && narrowMask == 0) {
          int others = elementsLeft - 1;
          if (rest - others >= others) {
            subValue -= combinations(rest - elementsLeft, slots);
          }
        }
        // With two or more later elements, completions where one of them exceeds maxWidth are
        // removed. With one, its width is fixed and the single completion is dropped if it exceeds
        // maxWidth.
        if (elementsLeft - 1 > 1) {
          // Subtract the combinations in which an element exceeds the maximum width.
          int overMax = 0;
          for (int w = rest - slots; w > maxWidth; w--) {
            overMax += combinations(rest - w - 1, elementsLeft - 3);
          }
          subValue -= overMax * (lastIndex - index);
        } else if (rest > maxWidth) {
          subValue--;
        }
        value += subValue;
        width++;
        narrowMask &= ~bit;
      }
      remaining -= width;
      index++;
    }
  }

  /**
   * Number of ways to choose {@code r} items out of {@code n}.
   */
  private static int combinations(int n, int r) {
    int minDenominator = n - r;
    int maxDenominator = r;
    if (minDenominator > maxDenominator) {
      int swap = minDenominator;
      minDenominator = maxDenominator;
      maxDenominator = swap;
    }
    int result = 1;
    int divisor = 1;
    for (; n > maxDenominator; n--) {
      result *= n;
      if (divisor <= minDenominator) {
        result /= divisor;
        divisor++;
      }
    }
    for (; divisor <= minDenominator; divisor++) {
      result /= divisor;
    }
    return result;
  }

}
