// Stand-in for the meeting engine's model marker (the native engine is not rebuilt here).
package com.lanvilio.ylservice.model;

public interface IModel {
}
