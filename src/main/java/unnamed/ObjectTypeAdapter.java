/*
 * read peeks the next token: an array or object start goes to fillComposite, and any other token
 * goes to readValue. fillComposite reads nested arrays and objects without recursion. It keeps the
 * enclosing containers on an explicit stack, so nesting depth does not grow the Java call stack.
 * Arrays become ArrayLists and objects become OrderedMaps. write resolves an adapter from the
 * value's runtime class and hands the value to it.
 */
package unnamed;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;

/**
 * Adapts values whose static type is only {@code Object}. Reads JSON into lists, maps and
 * primitives, and writes a value with the adapter found for its runtime class.
 */
public final class ObjectTypeAdapter extends ValueAdapter {
  public static final ObjectAdapterFactory factory = new ObjectAdapterFactory(1);

  public final JsonMapper gson;
  public final int numberPolicy;

  public ObjectTypeAdapter(JsonMapper gson, int numberPolicy) {
    this.gson = gson;
    this.numberPolicy = numberPolicy;
  }

  @Override
  public final Object read(JsonTokenReader in) throws JsonReadException {
    int peek = in.peek();
    // Ordinal 0 is handled as an array start and 2 as an object start, matching the beginArray and
    // beginObject calls made for them.
    switch(Support.ordinal(peek)) {
      case 0:
        in.beginArray();
        Object array = new ArrayList<Object>();
        return fillComposite(in, array);
      case 2:
        in.beginObject();
        Object object = new OrderedMap(true);
        return fillComposite(in, object);
    }

    return readValue(peek, in);
  }

  /** Add element(s) to the composite value represented by {@code in}. */
  private Object fillComposite(JsonTokenReader in, Object container) throws JsonReadException {
    // stack holds the parents of the current container. It is empty while the outermost container
    // is being filled.
    Deque<Object> stack = new ArrayDeque<>();

    while (true) {
      // Add the next element; nested arrays and objects become the current container.
      if (in.hasNext()) {
        // Object members are read as a name followed by a value, while list elements have no name.
        // A duplicate name in one object keeps only the last value, through Map.put.
        String name = (container instanceof Map) ? in.nextName() : null;

        int newToken = in.peek();

        Object newContainer;

        switch(Support.ordinal(newToken)) {
          case 0:
            in.beginArray();
            newContainer = new ArrayList<Object>();
            break;
          case 2:
            in.beginObject();
            newContainer = new OrderedMap(true);
            break;
          default:
            newContainer = null;
            break;
        }

        boolean isNestedArrayOrObject = newContainer != null;

        Object value =
            (newContainer != null) ? newContainer : readValue(newToken, in);

        if (container instanceof List<?>) {
          List<Object> list = (List<Object>) container;
          list.add(value);
        } else {
          Map<String, Object> map = (Map<String, Object>) container;
          map.put(name, value);
        }

        // The new container was already added to its parent, so descending only pushes the parent.
        // For [1,[2]]: add 1, add an empty list and descend, add 2, close the inner list, pop
        // back, then close the outer list and return it.
        if (isNestedArrayOrObject) {
          stack.addLast(container);
          container = value;
        }
      } else {
        // Finished current composite value.
        if (container instanceof List<?>) {
          in.endArray();
        } else {
          in.endObject();
        }

        // An empty stack means the outermost container has just closed, and that container is the
        // result.
        if (stack.isEmpty()) {
          return container;
        }

        container = stack.removeLast();
      }
    }
  }

  @Override
  public final void write(JsonTokenWriter out, Object value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }

    ValueAdapter typeAdapter = gson.getAdapter(new TypeKey<>(value.getClass()));
    // If the runtime class maps back to this same adapter, an empty JSON object is written.
    // Delegating would only call this method again with the same value.
    if (typeAdapter instanceof ObjectTypeAdapter) {
      out.beginObject();
      out.endObject();
      return;
    }

    typeAdapter.write(out, value);
  }

  public final Serializable readValue(int token, JsonTokenReader in) throws JsonReadException {
    switch (Support.ordinal(token)) {
      case 5:
        return in.nextString();
      case 6:
        // Numbers are read according to the policy held in numberPolicy.
        return NumberPolicy.readNumber(numberPolicy, in);
      case 7:
        return in.nextBoolean();
      case 8:
        in.nextNull();
        return null;
      default:
        // Any other token, such as a name or an end marker, is reported through Errors.stateError.
        Errors.stateError("Unexpected token: ".concat(Support.tokenName(token)));
        return null;
    }
  }
}
