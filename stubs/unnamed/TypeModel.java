// Stand-in for kotlin-reflect's KotlinType (type only).
package unnamed;

public class TypeModel {
}
